/*
 * Markwon plugin that shapes markdown rendering for the chat user view. It gives the commonmark
 * parser the supplied inline parser factory and registers null visitors for six node types:
 * headings, HTML blocks, block quotes, fenced code, inline code and images. Image nodes also get
 * an emphasis span factory.
 */
package chat.views.callbacks;

import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.core.spans.EmphasisSpan;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.Code;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.Image;
import org.commonmark.parser.InlineParserFactory;
import org.commonmark.parser.Parser;

import com.cybenex.chat.views.ChatUserView;

public class ChatUserModuleRegistrar extends io.noties.markwon.AbstractMarkwonPlugin {

	public final ChatUserView chatUserView;
	/**
	 * The inline parser factory that configureParser passes to the parser builder.
	 */
	public final InlineParserFactory componentModule;

	public ChatUserModuleRegistrar(ChatUserView chatUserView,
								   InlineParserFactory componentModule) {

		super();
		this.chatUserView = chatUserView;
		this.componentModule = componentModule;
	}

	/**
	 * Registers each node class with no visitor of its own.
	 */
	@Override public void configureVisitor(MarkwonVisitor.Builder builder) {

		builder.on(Heading.class, null);
		builder.on(HtmlBlock.class, null);
		builder.on(BlockQuote.class, null);
		builder.on(FencedCodeBlock.class, null);
		builder.on(Code.class, null);
		builder.on(Image.class, null);
	}

	@Override public void configureParser(Parser.Builder builder) {

		// This replaces the parser's default inline parser factory, so inline syntax is parsed
		// however the supplied factory decides.
		builder.inlineParserFactory(componentModule);
	}

	@Override public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {

		// Image nodes are built through a factory that returns a new span on every call.
		builder.setFactory(Image.class, (componentParameter, componentBindings) -> new EmphasisSpan());
	}
}
