/*
 * Counts how many of floor(times) independent trials succeed, each at the configured shard success
 * rate; times below 1 gives 0.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.configuration.CropariumConfigConfiguration;

public class CountBasedOnRateProcedure
{
	public static double execute(double times)
	{
		double count = 0;
		for (int index0 = 0; index0 < (int) (times); index0++) {
			if (Math.random() < CropariumConfigConfiguration.SHARD_EXTRACT_SUCCESS_RATE.get()) {
				count = 1 + count;
			}
		}
		return count;
	}
}
