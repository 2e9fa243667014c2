/*
 * Attaches the dropdown's item-selected listener; DropdownQuestionFragment.init posts this one
 * second after setting the adapter.
 */
package app.survey.question;

public class SetItemListenerRunnable implements Runnable {
    public final DropdownQuestionFragment fragment;

    public SetItemListenerRunnable(DropdownQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.spAnswers.setOnItemSelectedListener(fragment.itemSelectedListener);
    }
}
