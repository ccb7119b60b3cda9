// Stand-in for the Google Play in-app billing helper's Inventory: the purchases owned and not yet
// consumed; toString() gives a JSON array of their original JSONs.
package IAB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Inventory {

    private final List<Purchase> mPurchases;

    Inventory(Collection<Purchase> purchases) {
        mPurchases = new ArrayList<Purchase>(purchases);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < mPurchases.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(mPurchases.get(i).getOriginalJson());
        }
        return sb.append(']').toString();
    }
}
