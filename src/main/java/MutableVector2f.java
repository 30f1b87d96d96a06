/**
 * A mutable {@link Vector2f}.
 */
public class MutableVector2f extends Vector2f {
	public MutableVector2f(float x,float y){
		super(x,y);
	}

	public MutableVector2f() {
	}

	/**
	 * Keeps the larger of the current x and the argument, so chained calls such as maxX(a).maxX(b)
	 * leave x at the running maximum.
	 */
	public MutableVector2f maxX(float x) {
		this.x = Math.max(this.x, x);
		return this;
	}

	public MutableVector2f maxY(float y) {
		this.y = Math.max(this.y, y);
		return this;
	}

	/**
	 * The two axes differ: x takes the larger value and y the smaller, so (1,5) with (3,2) gives
	 * (3,2), and (4,1) with (3,2) gives (4,1).
	 */
	public MutableVector2f setMaxMin(Vector2f other) {
		this.x = Math.max(this.x, other.x);
		this.y = Math.min(this.y, other.y);
		return this;
	}

	public MutableVector2f addX(float x) {
		this.x += x;
		return this;
	}

	public MutableVector2f addY(float y) {
		this.y += y;
		return this;
	}

	public MutableVector2f scaleX(float x) {
		this.x *= x;
		return this;
	}

	public MutableVector2f scaleY(float y) {
		this.y *= y;
		return this;
	}

	/**
	 * Changes this instance and returns it for chaining, whereas Vector2f.add returns either this
	 * or a new vector.
	 */
	public MutableVector2f addInPlace(Vector2f other) {
		x += other.x;
		y += other.y;
		return this;
	}

	public MutableVector2f subtractInPlace(Vector2f other) {
		x -= other.x;
		y -= other.y;
		return this;
	}

	public MutableVector2f subtractXY(float dx,float dy) {
		x-=dx;
		y-=dy;
		return this;
	}

	/**
	 * Overwrites the components instead of returning the shared ZERO, so this instance stays
	 * mutable.
	 */
	public MutableVector2f setZero() {
		x=0;
		y=0;
		return this;
	}

	public MutableVector2f set(Vector2f other) {
		x=other.x;
		y=other.y;
		return this;
	}

	public MutableVector2f set(float x, float y) {
		this.x=x;
		this.y=y;
		return this;
	}

	/**
	 * Returns void, unlike the other mutators, so it cannot be chained.
	 */
	public void setX(float x) {
		this.x=x;
	}

	public void setY(float y) {
		this.y=y;
	}

}
