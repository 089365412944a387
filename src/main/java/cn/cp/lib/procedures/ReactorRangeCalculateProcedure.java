package cn.cp.lib.procedures;

public class ReactorRangeCalculateProcedure {
	/**
	 * The reactor's reach grows with its base tier; level 0, no base, reaches nothing.
	 */
	public static double execute(double multiplier, double level) {
		return multiplier * level;
	}
}
