/*
 * Holds process-wide random seeds plus salt values as public volatile statics, so any thread can
 * read or reassign them. The seeds are drawn once, from one java.util.Random, when the class is
 * initialized; the salts start as fixed constants. The identity overloads return their argument
 * unchanged.
 */
import java.util.Random;

import lombok.val;

public class RandomSalt{
	public static volatile long seed;
	public static volatile int seedInt;
	public static volatile int saltInt=271919261;
	public static volatile long saltLong=1139800655797902099L;
	
	static {
		// The seeds differ between runs because Random is built here without a seed.
		val random=new Random();
		seed=random.nextLong();
		seedInt=random.nextInt();
	}
	
	// Returns the argument unchanged.
	public static long identity(long cnt) {
		return cnt;
	}
	
	// Returns the argument unchanged.
	public static int identity(int cnt) {
		return cnt;
	}
	
}
