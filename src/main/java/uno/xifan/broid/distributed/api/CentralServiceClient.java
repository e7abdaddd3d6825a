/*
 * Empty common type that both Redis client wrappers implement and callers fetch as a bean.
 */
package uno.xifan.broid.distributed.api;

public interface CentralServiceClient {
}
