package com.umeng.Infrastructure.Services.Ads

// x and y are percentages of the screen; pos "top" places a banner at the top, else at the bottom.
class AdSize(var width: Int, var height: Int) {
    var x = 0
    var y = 0
    var pos = ""
}
