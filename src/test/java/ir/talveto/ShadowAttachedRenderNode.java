package ir.talveto;

import android.graphics.RenderNode;
import android.graphics.animation.RenderNodeAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowRenderNodeQ;

/**
 * Robolectric draws with no hardware renderer, so no view's render node is attached and a
 * circular reveal can not start; on a device it is. This lets the animator start here, and
 * Robolectric's own animator shadow runs it to its end.
 */
@Implements(value = RenderNode.class, isInAndroidSdk = false)
public class ShadowAttachedRenderNode extends ShadowRenderNodeQ {
    @Implementation
    protected void addAnimator(RenderNodeAnimator animator) {
    }
}
