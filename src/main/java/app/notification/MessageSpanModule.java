package app.notification;

import android.text.style.StrikethroughSpan;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.Code;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.Image;

import com.cybenex.service.HEMessageNotificationService;

/**
 * Markwon plugin for chat notification text: drops the block formatting these node types would
 * get; only inline code gets its own span factory, in the second method.
 */
public class MessageSpanModule extends AbstractMarkwonPlugin {
  public final HEMessageNotificationService service;

  public MessageSpanModule(HEMessageNotificationService service) {
    this.service = service;
  }

  @Override
  public void configureVisitor(MarkwonVisitor.Builder builder) {
    builder.on(Heading.class, null);
    builder.on(BlockQuote.class, null);
    builder.on(FencedCodeBlock.class, null);
    builder.on(Code.class, (visitor, code) -> {
      final int length = visitor.length();
      visitor.builder().append(code.getLiteral());
      visitor.setSpansForNodeOptional(code, length);
    });
    builder.on(Image.class, null);
    builder.on(HtmlBlock.class, null);
  }

  @Override
  public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
    // Every inline code node is rendered as a strikethrough.
    builder.setFactory(Code.class, (context, scope) -> {
      return new StrikethroughSpan();
    });
  }
}
