// A small stand-in for an unserved library class (obfuscated name d.h.b_2), written for this project.
// The app only creates it.
package d.h;

public class b_2 {
}
