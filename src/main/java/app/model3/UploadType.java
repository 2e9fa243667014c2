/*
 * Enum of upload categories, each mapped to a string value. value() and the public value field
 * give the same string.
 */
package app.model3;

public enum UploadType {
  CONTENT("content"),
  SOCIALFEED("socialfeed"),
  SURVEY("survey"),
  SOCIALCHANNEL("socialchannel"),
  USER("user"),
  LOCATION("location"),
  DEPARTMENT("department"),
  REWARD("reward"),
  CHAT("chat"),
  CHAT_MESSAGE("chat"),
  /**
   * Names do not always match values: IMAGE maps to display-image, VIDEO to display-video, and
   * DESCRIPTION to description-image.
   */
  IMAGE("display-image"),
  CHAT_MESSAGE_IMAGE("chat_message_image"),
  CHAT_MESSAGE_VIDEO("chat_message_video"),
  CHAT_MESSAGE_AUDIO("chat_message_audio"),
  CHAT_MESSAGE_DOCUMENT("chat_message_document"),
  VIDEO("display-video"),
  ATTACHMENT("attachment"),
  DESCRIPTION("description-image"),
  AUDIO("audio"),
  SURVEY_SUBMISSION_IMAGE("submission-image"),
  SURVEY_SUBMISSION_VIDEO("submission-video"),
  SURVEY_SUBMISSION_AUDIO("submission-audio"),
  SURVEY_SUBMISSION_FILE("submission-file"),
  SURVEY_SIGNATURE_IMAGE("signature-image");

  public String value;

  UploadType(String value) {
    this.value = value;
  }

  public String value() {
    return value;
  }
}
