/*
 * Keeps one process-wide FAQ object in a lazily created singleton, so code that writes it through
 * setFaq and code that reads it through getFaq share the same value; it is null until first set.
 */
package app.faq;

import com.telnono.motoristphoenix.model.alvovio.CpFaqNew;

public class CpFaqCache {

    private static CpFaqCache instance = null;
    private CpFaqNew faq;

    private CpFaqCache() {

    }

    public static CpFaqCache getInstance() {
        if (instance == null) {
            synchronized (CpFaqCache.class) {
                if (instance == null) {
                    instance = new CpFaqCache();
                }
            }
        }
        return instance;
    }

    public CpFaqNew getFaq() {
        return faq;
    }

    public void setFaq(CpFaqNew newFaq) {
        this.faq = newFaq;
    }
}
