// Stand-in for the real-money payment provider: every charge is recorded and stays unpaid.
package standin;

import java.util.ArrayList;
import java.util.List;

public class Billing {
    public final List<String> charges = new ArrayList<>();

    /** Records the charge and answers whether it was paid: never. */
    public synchronized boolean charge(String account, int amount, String subject) {
        charges.add(account + " " + amount + " " + subject);
        return false;
    }
}
