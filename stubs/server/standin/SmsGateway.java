// Stand-in for the SMS gateway: it sends nothing and keeps the last code per phone for the harness to read.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SmsGateway {
    private final Map<String, String> sent = new HashMap<>();
    private final Random random = new Random();

    public synchronized String send(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        sent.put(phone, code);
        return code;
    }

    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    /** True when code is the last one sent to phone; a code used to sign in is spent. */
    public synchronized boolean check(String phone, String code, boolean spend) {
        boolean ok = code != null && code.equals(sent.get(phone));
        if (ok && spend) {
            sent.remove(phone);
        }
        return ok;
    }
}
