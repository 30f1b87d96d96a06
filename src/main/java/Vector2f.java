import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * A two-component floating-point vector.
 *
 * <p>
 * Vectors of this type are immutable. For operations which mutate the state of the vector, see {@link MutableVector2f}.
 */
@Getter
@EqualsAndHashCode
@ToString
public class Vector2f {
	public static final Vector2f ZERO = new Vector2f(0, 0);
	protected float x;
	protected float y;

	public Vector2f() {
	}

	public Vector2f(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public boolean isZero() {
		return this == ZERO || x == 0 && y == 0;
	}

	/**
	 * Subtract a supplied vector from this vector and return the result.
	 * @param other the right-hand operand
	 * @return the result
	 */
	public Vector2f subtract(Vector2f other) {
		if (other.isZero()) {
			return this;
		} else if (other == this) {
			return ZERO;
		} else {
			return new Vector2f(x - other.x, y - other.y);
		}
	}

	/**
	 * Add a supplied vector to this vector and return the result.
	 * @param other the right-hand operand
	 * @return the result
	 */
	public Vector2f add(Vector2f other) {
		if (other.isZero()) {
			return this;
		} else {
			return new Vector2f(x + other.x, y + other.y);
		}
	}

	public Vector2f multiply(Vector2f other) {
		if (other.isZero()) {
			return ZERO;
		} else {
			return new Vector2f(x * other.x, y * other.y);
		}
	}

	public Vector2f max(Vector2f other) {
		return new Vector2f(Math.max(x, other.x), Math.max(y, other.y));
	}

	public Vector2f scale(float scalar) {
		if (scalar == 0) {
			return ZERO;
		} else {
			return new Vector2f(x * scalar, y * scalar);
		}
	}

	public Vector2f divide(Vector2f other) {
		if (isZero()) {
			return ZERO;
		} else {
			return new Vector2f(x / other.x, y / other.y);
		}
	}

	public Vector2f divideScalar(float scalar) {
		if (isZero()) {
			return ZERO;
		}
		return new Vector2f(x / scalar, y / scalar);
	}

	public Vector2f negate() {
		if (isZero()) {
			return ZERO;
		} else {
			return new Vector2f(-x, -y);
		}
	}

	public Vector2f abs() {
		if (x >= 0 && y >= 0) {
			return this;
		} else {
			return new Vector2f(Math.abs(x), Math.abs(y));
		}
	}

	public MutableVector2f mutableMultiply(Vector2f other) {
		return new MutableVector2f(x * other.x, y * other.y);
	}

	public MutableVector2f mutableDivide(float scalar) {
		return new MutableVector2f(x / scalar, y / scalar);
	}

	public MutableVector2f mutableNegate() {
		return new MutableVector2f(-x, -y);
	}

	public MutableVector2f mutableCopy() {
		return new MutableVector2f(x, y);
	}

	public boolean isBetween(Vector2f min, Vector2f max) {
		return x >= min.x && y >= min.y && x <= max.x && y <= max.y;
	}
}
