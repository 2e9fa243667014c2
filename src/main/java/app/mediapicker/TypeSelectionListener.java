/*
 * Turns a type string from MediaTypeAdapter back into a MediaType, reports it to the dialog's
 * OnMediaTypeChosenListener, then dismisses the dialog.
 */
package app.mediapicker;

public class TypeSelectionListener implements MediaTypeAdapter.OnTypeSelectedListener {
    private final MediaTypeDialog.OnMediaTypeChosenListener typeCallback;
    private final MediaTypeDialog dialog;

    public TypeSelectionListener(MediaTypeDialog dialog, MediaTypeDialog.OnMediaTypeChosenListener callback) {
        this.dialog = dialog;
        this.typeCallback = callback;
    }

    @Override
    public void onTypeSelected(String type) {
        // The case labels match the strings that MediaTypeDialog stores in each item. An unknown
        // string reports nothing but still dismisses the dialog. A null string throws, because a
        // switch on a String calls its hashCode.
        switch (type) {

            case "IMAGE":
                // typeCallback is called without a null check, so the dialog must be given a
                // listener.
                typeCallback.onMediaTypeChosen(MediaPickerLauncher.MediaType.IMAGE);
                break;
            case "VIDEO":
                typeCallback.onMediaTypeChosen(MediaPickerLauncher.MediaType.VIDEO);
                break;
            case "IMAGE_VIDEO":
                typeCallback.onMediaTypeChosen(MediaPickerLauncher.MediaType.IMAGE_VIDEO);
                break;
            case "GIF":
                typeCallback.onMediaTypeChosen(MediaPickerLauncher.MediaType.GIF);
                break;
            case "RECORDER":
                typeCallback.onMediaTypeChosen(MediaPickerLauncher.MediaType.RECORDER);
                break;
            case "PICK_AUDIO":
                typeCallback.onMediaTypeChosen(MediaPickerLauncher.MediaType.PICK_AUDIO);
                break;
            case "PICK_AUDIO_WITH_RECORDER":
                typeCallback.onMediaTypeChosen(MediaPickerLauncher.MediaType.PICK_AUDIO_WITH_RECORDER);
                break;
            case "DOCUMENTS":
                typeCallback.onMediaTypeChosen(MediaPickerLauncher.MediaType.DOCUMENTS);
                break;
        }
        // Dismisses only after the chosen-type callback has returned, so that callback runs while
        // the sheet is still showing.
        dialog.dismiss();
    }
}
