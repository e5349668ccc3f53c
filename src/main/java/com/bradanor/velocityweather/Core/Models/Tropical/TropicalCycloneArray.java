/*
 * A plain list of storms, each pairing a history with a cone.
 */
package com.bradanor.velocityweather.Core.Models.Tropical;

import java.util.ArrayList;

public class TropicalCycloneArray extends ArrayList<TropicalCyclone> {
}
