// A small stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written for this project.
// Keeps the library's obfuscated name: the load-more listener.
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void e_();
}
