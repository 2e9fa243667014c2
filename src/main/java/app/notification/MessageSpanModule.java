package app.notification;

import android.text.style.StrikethroughSpan;

import app.resources2.A.Aa;
import app.resources2.A.g_2;
import c.i.z.H;
import c.i.z.Y;
import c.i.z.j_2;
import c.i.z.ua;
import c.i.z.xa;
import c.i.z.y;

import com.cybenex.service.HEMessageNotificationService;

/**
 * Registers span classes; only ua gets its own factory, in the second method.
 */
public class MessageSpanModule extends g_2 {
  public final HEMessageNotificationService service;

  public MessageSpanModule(HEMessageNotificationService service) {
    this.service = service;
  }

  @Override
  public void a(Aa.b_2 builder) {
    builder.a(y.class, null);
    builder.a(xa.class, null);
    builder.a(j_2.class, null);
    builder.a(ua.class, null);
    builder.a(Y.class, null);
    builder.a(H.class, null);
  }

  @Override
  public void a(app.resources2.A.xa.a_2 builder) {
    // Every ua node is rendered as a strikethrough.
    builder.b(ua.class, (context, scope) -> {
      return new StrikethroughSpan();
    });
  }
}
