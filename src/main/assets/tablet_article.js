function() {
    // On a tablet the article keeps a readable column width; its media fit the column.
    document.body.style.maxWidth = '40em';
    document.body.style.margin = '0 auto';
    var media = document.querySelectorAll('img, iframe, video');
    for (var i = 0; i < media.length; i++) {
        media[i].style.maxWidth = '100%';
    }
}
