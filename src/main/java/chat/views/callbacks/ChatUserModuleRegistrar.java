package chat.views.callbacks;

import app.resources2.A.Aa;
import app.resources2.A.Ka;
import c.i.z.H;
import c.i.z.W;
import c.i.z.Y;
import c.i.z.oa;
import c.i.z.ua;
import c.i.z.xa;
import c.i.z.y;

import com.cybenex.chat.views.ChatUserView;

public class ChatUserModuleRegistrar extends app.resources2.A.g_2 {

	public final ChatUserView chatUserView;
	public final W            componentModule;

	public ChatUserModuleRegistrar(ChatUserView chatUserView,
								   W componentModule) {

		super();
		this.chatUserView = chatUserView;
		this.componentModule = componentModule;
	}

	/**
	 * Registers each component class with no extra argument.
	 */
	@Override public void a(Aa.b_2 builder) {

		builder.a(y.class, null);
		builder.a(H.class, null);
		builder.a(xa.class, null);
		builder.a(c.i.z.j_2.class, null);
		builder.a(ua.class, null);
		builder.a(Y.class, null);
	}

	@Override public void b(oa.a_2 builder2) {

		builder2.a(componentModule);
	}

	@Override public void a(app.resources2.A.xa.a_2 builder) {

		// Y components are built through a factory that returns a new Ka on every call.
		builder.b(Y.class, (componentParameter, componentBindings) -> new Ka());
	}
}
