/*
 * Wraps a JedisPool as a CentralServiceClient.
 */
package uno.xifan.broid.distributed.redis.jedis;

import redis.clients.jedis.JedisPool;

import uno.xifan.broid.distributed.api.CentralServiceClient;

public class JedisCentralServiceClient implements CentralServiceClient {

    /**
     * The test reads this field by name through reflection, so renaming it breaks
     * jedisIsTheDefault.
     */
    private final JedisPool pool;

    public JedisCentralServiceClient(JedisPool pool) {
        this.pool = pool;
    }
}
