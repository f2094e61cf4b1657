// A small stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written for this project.
// Keeps the library's obfuscated name.
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int index);
}
