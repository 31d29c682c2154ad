// The photo puzzle: the photo the activity gives (JSObject.getImageUrl()) cut into a 3 x 3 grid and shuffled;
// tapping two pieces swaps them. The activity's bridge hears the game's state (5 playing, 7 the leave panel open,
// 6 solved), its start and completion events, and the print and exit choices.
(function () {
    var SIZE = 3;
    var STATE_PLAYING = 5, STATE_SOLVED = 6, STATE_ARE_SURE = 7;
    // The event names the activity matches (its strings event_puzzle_started and event_puzzle_completed).
    var EVENT_STARTED = "Event puzzle started", EVENT_COMPLETED = "Event puzzle completed";
    var bridge = window.JSObject;
    var board = document.getElementById("board");
    var order = [];
    var picked = -1;
    var solved = false;
    var startedAt = 0;

    function event(action, status) {
        var done = 0;
        for (var i = 0; i < order.length; i++) {
            if (order[i] === i) done++;
        }
        bridge.sendPuzzleEvent(JSON.stringify({
            action: action,
            value: {
                blocksCompleted: done,
                totalBlocks: order.length,
                previewCount: 0,
                status: status,
                timePlayed: (Date.now() - startedAt) / 1000
            }
        }));
    }

    function shuffle() {
        order = [];
        for (var i = 0; i < SIZE * SIZE; i++) order.push(i);
        do {
            for (var j = order.length - 1; j > 0; j--) {
                var k = Math.floor(Math.random() * (j + 1));
                var t = order[j]; order[j] = order[k]; order[k] = t;
            }
        } while (isSolved());
    }

    function isSolved() {
        for (var i = 0; i < order.length; i++) {
            if (order[i] !== i) return false;
        }
        return true;
    }

    function draw(url, tile) {
        board.innerHTML = "";
        board.style.gridTemplateColumns = "repeat(" + SIZE + ", " + tile + "px)";
        board.style.width = (tile * SIZE + 2 * (SIZE - 1)) + "px";
        order.forEach(function (piece, place) {
            var cell = document.createElement("div");
            cell.className = "tile" + (place === picked ? " picked" : "");
            cell.style.width = cell.style.height = tile + "px";
            cell.style.backgroundImage = "url('" + url + "')";
            cell.style.backgroundSize = (tile * SIZE) + "px " + (tile * SIZE) + "px";
            cell.style.backgroundPosition = (-(piece % SIZE) * tile) + "px " + (-Math.floor(piece / SIZE) * tile) + "px";
            cell.onclick = function () { tap(place, url, tile); };
            board.appendChild(cell);
        });
    }

    function tap(place, url, tile) {
        if (solved) return;
        if (picked < 0) {
            picked = place;
        } else {
            var t = order[picked]; order[picked] = order[place]; order[place] = t;
            picked = -1;
        }
        draw(url, tile);
        if (isSolved()) {
            solved = true;
            bridge.setState(STATE_SOLVED);
            event(EVENT_COMPLETED, "completed");
            document.getElementById("status").textContent = "";
            document.getElementById("print").style.display = bridge.isPrintPuzzleEnabled() === "true" ? "" : "none";
            document.getElementById("solved").style.display = "block";
        }
    }

    // Called by the activity when the back key is pressed while playing (state 5) and with the panel open (7).
    window.showAreSurePanel = function () {
        document.getElementById("areSure").style.display = "block";
        bridge.setState(STATE_ARE_SURE);
    };
    window.closeAreSurePanel = function () {
        document.getElementById("areSure").style.display = "none";
        bridge.setState(solved ? STATE_SOLVED : STATE_PLAYING);
    };

    document.getElementById("print").onclick = function () { bridge.launchPrintService(); };
    document.getElementById("close").onclick = function () { bridge.exitGame(); };
    document.getElementById("leave").onclick = function () { bridge.exitGame(); };
    document.getElementById("stay").onclick = window.closeAreSurePanel;

    var url = bridge.getImageUrl();
    var image = new Image();
    image.onload = function () {
        var tile = Math.floor(Math.min(window.innerWidth - 16, window.innerHeight - 120, 480) / SIZE);
        shuffle();
        draw(url, tile);
        startedAt = Date.now();
        bridge.dismissProgressBar();
        bridge.setState(STATE_PLAYING);
        event(EVENT_STARTED, "started");
    };
    image.onerror = function () {
        bridge.dismissProgressBar();
        document.getElementById("status").textContent = "The photo cannot be shown.";
    };
    image.src = url;
})();
