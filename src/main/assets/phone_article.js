function() {
    // Images and embedded videos fit the phone's width.
    var media = document.querySelectorAll('img, iframe, video');
    for (var i = 0; i < media.length; i++) {
        media[i].style.maxWidth = '100%';
        media[i].style.height = 'auto';
    }
}
