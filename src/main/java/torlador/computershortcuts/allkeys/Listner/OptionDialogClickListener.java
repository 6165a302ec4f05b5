/*
 * OK/Cancel callbacks for AppExceptionHandling's option dialog, plus an int-typed option choice.
 */
package torlador.computershortcuts.allkeys.Listner;

public interface OptionDialogClickListener {
    void okClick();

    void cancelClick();

    void optionSelect(int type);

}
