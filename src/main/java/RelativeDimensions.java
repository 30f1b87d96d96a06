/*
 * Width and height proportions, boxed so either may stay null; Lombok generates constructors and
 * toString.
 */
import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@AllArgsConstructor
public class RelativeDimensions {
    public Float proportionX;
    public Float proportionY;
}
