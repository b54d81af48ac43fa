/*
 * Declares one callback that receives a SwipeMenu instance.
 */
package com.fenlavex.util;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
