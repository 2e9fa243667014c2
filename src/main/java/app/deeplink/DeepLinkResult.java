/*
 * Holds a resolved deep link target as parsed by Gson from the "type" and "uuid" JSON keys, and
 * maps the numeric type to the path keyword for that kind of content.
 */
package app.deeplink;

import com.google.gson.annotations.SerializedName;

public class DeepLinkResult{
	/**
	 * A missing key leaves type at 0 and uuid at null, which ResultObserver rejects.
	 */
	@SerializedName("type")
	public int type;
	@SerializedName("uuid")
	public String uuid;

	/**
	 * Compares type with each ContentTypeId value in turn and returns the first matching
	 * PathKeyword, so Post content maps to the News keyword; a type matching none returns an empty
	 * string.
	 */
	public String toDeepLinkTypeName() {
		if(type == DeepLinkUtils.ContentTypeId.Event.value())
			return DeepLinkUtils.PathKeyword.Event.value();
		else if(type == DeepLinkUtils.ContentTypeId.PRODUCT.value())
			return DeepLinkUtils.PathKeyword.Product.value();
		else if(type == DeepLinkUtils.ContentTypeId.Post.value())
			return DeepLinkUtils.PathKeyword.News.value();
		else if(type == DeepLinkUtils.ContentTypeId.RECOGNITION.value())
			return DeepLinkUtils.PathKeyword.Recognition.value();
		else if(type == DeepLinkUtils.ContentTypeId.SOCIAL.value())
			return DeepLinkUtils.PathKeyword.Social.value();
		else if(type == DeepLinkUtils.ContentTypeId.FORM.value())
			return DeepLinkUtils.PathKeyword.Form.value();
		else if(type == DeepLinkUtils.ContentTypeId.FEEDBACK.value())
			return DeepLinkUtils.PathKeyword.Feedback.value();
		else if(type == DeepLinkUtils.ContentTypeId.QUIZ.value())
			return DeepLinkUtils.PathKeyword.Quiz.value();
		else if(type == DeepLinkUtils.ContentTypeId.WHATAMI.value())
			return DeepLinkUtils.PathKeyword.What_Am_I.value();
		else if(type == DeepLinkUtils.ContentTypeId.REWARD.value())
			return DeepLinkUtils.PathKeyword.Reward.value();
		else if(type == DeepLinkUtils.ContentTypeId.USER.value())
			return DeepLinkUtils.PathKeyword.User.value();
		return "";
	}

	public int getType(){
		return type;
	}

	public String getUuid(){
		return uuid;
	}
 }
