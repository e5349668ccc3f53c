function() {
    // Embedded YouTube players fit the page's width and may go full screen.
    var frames = document.getElementsByTagName('iframe');
    for (var i = 0; i < frames.length; i++) {
        if (frames[i].src.indexOf('youtube.com') >= 0) {
            frames[i].setAttribute('allowfullscreen', '');
            frames[i].style.maxWidth = '100%';
        }
    }
}
