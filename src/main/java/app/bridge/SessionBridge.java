/*
 * Adapts an m2_2 session to the w4_2 interface by delegation, with no state beyond the one session
 * field. Four methods (F, b, c and d) return the results of the session's e, d, h and i unchanged.
 * Each void method builds one command object from the session and its own arguments and hands it
 * to session.b. Each of the four String getters does the same with a fresh r0_2 that the command
 * receives, then returns whatever r0_2.D1 yields.
 */
package app.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import m5.a2_2;
import m5.g1;
import m5.h1_2;
import m5.m1_2;
import m5.m2_2;
import m5.n1_2;
import m5.p1_2;
import m5.q1_2;
import m5.r0_2;
import m5.s1_2;
import m5.t1_2;

import r5.w4_2;

// Forwards every call to the wrapped client; the String getters wait on a result holder with a timeout.
public final class SessionBridge implements w4_2 {
    /**
     * Set once by the constructor; every method reaches the session only through this field.
     */
    public final m2_2 session;
    @Override
    public final long F() {
        return this.session.e();
    }
    @Override
    public final int b(final String s) {
        return this.session.d(s);
    }
    @Override
    public final List c(final String s, final String s2) {
        return this.session.h(s, s2);
    }
    @Override
    public final Map d(final String s, final String s2, final boolean b) {
        return this.session.i(s, s2, b);
    }
    @Override
    public final void L(final String s) {
        final m2_2 session = this.session;
        session.b(new n1_2(session, s));
    }
    @Override
    public final void a(final String s) {
        final m2_2 session = this.session;
        session.b(new m1_2(session, s));
    }
    @Override
    public final String b0() {
        final m2_2 session = this.session;
        // A new holder per call, so each getter reads only the result handed to its own command.
        final r0_2 result = new r0_2();
        session.b(new q1_2(session, result));
        // b0 passes 50 to D1, a tenth of the 500 that c0, f0 and g0 pass.
        return result.D1(50L);
    }
    @Override
    public final String c0() {
        final m2_2 session = this.session;
        final r0_2 result = new r0_2();
        session.b(new t1_2(session, result));
        return result.D1(500L);
    }
    @Override
    public final void e(final Bundle bundle) {
        final m2_2 session = this.session;
        session.b(new g1(session, bundle));
    }
    @Override
    public final void f(final String s, final String s2, final Bundle bundle) {
        final m2_2 session = this.session;
        session.b(new a2_2(session, s, s2, bundle));
    }
    @Override
    public final String f0() {
        final m2_2 session = this.session;
        final r0_2 result = new r0_2();
        session.b(new s1_2(session, result));
        return result.D1(500L);
    }
    @Override
    public final void g(final String s, final String s2, final Bundle bundle) {
        final m2_2 session = this.session;
        session.b(new h1_2(session, s, s2, bundle));
    }
    @Override
    public final String g0() {
        final m2_2 session = this.session;
        final r0_2 result = new r0_2();
        session.b(new p1_2(session, result));
        return result.D1(500L);
    }
    public SessionBridge(final m2_2 session) {
        super();
        this.session = session;
    }
}
