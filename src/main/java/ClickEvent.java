/**
 * Click event carrying an index; BindingRow acts only on index 0.
 */
public class ClickEvent extends Event {

    public int index;

    public ClickEvent(int index) {
        this.index = index;
    }

}
