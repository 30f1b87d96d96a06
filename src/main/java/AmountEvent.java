/**
 * Event carrying a single public integer amount, given at construction.
 */
public class AmountEvent extends Event {

    public int amount;

    public AmountEvent(int amount) {
        this.amount = amount;
    }

}
