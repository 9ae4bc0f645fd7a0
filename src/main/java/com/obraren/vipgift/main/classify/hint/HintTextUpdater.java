/*
 * Receives hint text, either one string or a list of strings.
 */
package com.obraren.vipgift.main.classify.hint;

import java.util.List;

public interface HintTextUpdater {

    void updateHintTextView(String s);

    void updateHintListTextView(List<String> hintTextList);
}
