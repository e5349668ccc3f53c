function() {
    // Links open in the browser through the page's bridge (window.android.launch).
    var links = document.getElementsByTagName('a');
    for (var i = 0; i < links.length; i++) {
        links[i].onclick = function() { android.launch(this.href); return false; };
    }
}
