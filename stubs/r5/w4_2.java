// Stand-in for the measurement SDK (not served by any registry): the session interface that app.bridge.SessionBridge implements.
package r5;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface w4_2 {
    long F();

    int b(String s);

    List c(String s, String s2);

    Map d(String s, String s2, boolean b);

    void L(String s);

    void a(String s);

    String b0();

    String c0();

    void e(Bundle bundle);

    void f(String s, String s2, Bundle bundle);

    String f0();

    void g(String s, String s2, Bundle bundle);

    String g0();
}
