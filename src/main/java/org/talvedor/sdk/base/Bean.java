/*
 * Holds mutable static strings for a base address, a pid, a gid and a code flag kept as text.
 */
package org.talvedor.sdk.base;

public class Bean
{
	public static String BeanURL_Base = "http://dist.example"; 
	public static String BeanPid = "YOUR_PID"; 
	public static String BeanGid = "YOUR_GID";
	public static String BeanCode = "true";
}
