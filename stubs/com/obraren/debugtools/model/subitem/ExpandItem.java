// Stand-in for the debug panel library's choice option: a value and its title.
package com.obraren.debugtools.model.subitem;

public interface ExpandItem<T> {
    T data();

    String showTitle();
}
