package app.settings.listener;

import com.cybenex.settings.models.Language;

/**
 * interface to provide Language selection callbacks
 */
public interface LanguageSelectListener {

    /**
     * when item is selected
     * @param data
     * @param pos
     */
    void onLanguageSelected(Language data, int pos);
}
