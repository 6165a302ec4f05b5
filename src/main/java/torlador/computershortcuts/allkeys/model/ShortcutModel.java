package torlador.computershortcuts.allkeys.model;

/**
 * One shortcut as the category list shows it: its word.
 */
public class ShortcutModel {
    private String word;

    public ShortcutModel(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
