/*
 * init enables JavaScript and loads PAGE as the document, which defines the RE object. Each Java
 * method then builds one script call, with its arguments quoted by JSONObject.quote, and runs it
 * through evaluateJavascript. Only getHtml reads a result back, asynchronously, through its
 * callback. Calls made before PAGE has finished loading find no RE object.
 */
package com.cybenex.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Web view that edits HTML in a contenteditable page. The page defines a small "RE" script object
 * (setHtml, getHtml, exec, insertImage, setImageInEditor, setEditorVisibility) that the editor
 * screens call through evaluateJavascript.
 */
public class RichEditor extends WebView {

    /**
     * The page is loaded with this as its base, so relative urls in the edited HTML resolve
     * against it.
     */
    public static final String BASE_URL = "https://editor.app-service.example/";

    /** The editor page: one editable area and the RE functions. */
    public static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>body{margin:0;padding:8px;font-family:sans-serif;}"
            + "#editor{min-height:200px;outline:none;}img{max-width:100%;}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;};"
            + "RE.getHtml=function(){return RE.editor.innerHTML;};"
            + "RE.exec=function(c){document.execCommand(c,false,null);};"
            + "RE.insertImage=function(u,a){RE.editor.focus();document.execCommand('insertHTML',false,"
            + "'<img src=\"'+u+'\" alt=\"'+a+'\"><br>');};"
            + "RE.setImageInEditor=function(u){RE.insertImage(u,'');};"
            + "RE.setEditorVisibility=function(v){RE.editor.style.display=v?'block':'none';};"
            + "</script></body></html>";

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void init() {
        // JavaScript must be on for the RE script and the evaluateJavascript calls to run.
        getSettings().setJavaScriptEnabled(true);
        loadDataWithBaseURL(BASE_URL, PAGE, "text/html", "utf-8", null);
    }

    /** Runs a document.execCommand command such as "bold", "italic" or "insertUnorderedList". */
    public void exec(String command) {
        // JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and
        // control characters, so it arrives as a single string argument.
        evaluateJavascript("javascript:RE.exec(" + JSONObject.quote(command) + ")", null);
    }

    public void setHtml(String html) {
        // A null html clears the editor, because it is sent as an empty string.
        evaluateJavascript("javascript:RE.setHtml(" + JSONObject.quote(html == null ? "" : html) + ")", null);
    }

    /** Hands the current HTML (a JSON string literal decoded) to the callback. */
    public void getHtml(ValueCallback<String> callback) {
        // evaluateJavascript hands back the result JSON-encoded, so a string arrives wrapped in
        // quotes with escapes.
        evaluateJavascript("javascript:RE.getHtml()", value -> {
            String html = value;
            try {
                // Wrapping the literal in brackets lets JSONArray parse it; for example, the
                // quoted literal "a\"b" becomes the text a"b. A value that does not start with a
                // quote, or that fails to parse, is passed on unchanged.
                if (value != null && value.startsWith("\""))
                    html = new org.json.JSONArray("[" + value + "]").getString(0);
            } catch (Exception e) {
                html = value;
            }
            callback.onReceiveValue(html);
        });
    }

    public void insertImage(String url, String alt) {
        // A null alt is sent as an empty string.
        evaluateJavascript("javascript:RE.insertImage(" + JSONObject.quote(url) + "," + JSONObject.quote(alt == null ? "" : alt) + ")", null);
    }
}
