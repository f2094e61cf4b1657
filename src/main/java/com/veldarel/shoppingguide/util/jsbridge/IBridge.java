/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.veldarel.shoppingguide.util.jsbridge;

public interface IBridge {
}
