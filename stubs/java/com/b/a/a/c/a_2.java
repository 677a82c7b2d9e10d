/*
 * Stand-in for the tree view library's view (not served by any registry), written from its caller
 * VideoMenuHandler: it shows the children of a root node, each with the view its holder makes;
 * with auto toggle on, a tap on a node opens or closes its children.
 */
package com.b.a.a.c;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.a.b.b;

public class a_2 {
	private final Context context;
	private final com.b.a.a.b.a_2 root;
	private boolean autoToggle;

	public a_2(Context context, com.b.a.a.b.a_2 root) {
		this.context = context;
		this.root = root;
	}

	/** Turns on opening and closing nodes by a tap. */
	public void a(boolean autoToggle) {
		this.autoToggle = autoToggle;
	}

	/** The view of the whole tree. */
	public View a() {
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		for (com.b.a.a.b.a_2 child : root.getChildren()) {
			box.addView(nodeView(child));
		}
		return box;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private View nodeView(final com.b.a.a.b.a_2 node) {
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		final b holder = node.getHolder();
		View own;
		if (holder != null) {
			own = holder.a(node, node.f());
		} else {
			TextView text = new TextView(context);
			text.setText(String.valueOf(node.f()));
			own = text;
		}
		box.addView(own);
		final LinearLayout kids = new LinearLayout(context);
		kids.setOrientation(LinearLayout.VERTICAL);
		kids.setPadding(24, 0, 0, 0);
		kids.setVisibility(View.GONE);
		for (com.b.a.a.b.a_2 child : node.getChildren()) {
			kids.addView(nodeView(child));
		}
		box.addView(kids);
		own.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!autoToggle || node.e()) {
					return;
				}
				boolean open = kids.getVisibility() != View.VISIBLE;
				kids.setVisibility(open ? View.VISIBLE : View.GONE);
				if (holder != null) {
					holder.a(open);
				}
			}
		});
		return box;
	}
}
