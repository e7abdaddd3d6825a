/*
 * Builds the one CentralServiceClient bean from the broid.redis property group, choosing a Redis
 * driver by the client key, which defaults to jedis. The jedis branch creates a pool from a redis
 * URI that carries host, port, password and database. The lettuce branch opens one connection and
 * wraps its synchronous command API. The redisson value and any other value throw, so bean
 * creation fails at startup.
 */
package uno.xifan.broid.solon.starter.redis;

import java.net.URI;

import io.lettuce.core.RedisClient;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.api.sync.RedisCommands;

import org.noear.solon.annotation.Bean;
import org.noear.solon.annotation.Configuration;
import org.noear.solon.annotation.Inject;
import org.noear.solon.core.Props;

import uno.xifan.broid.distributed.api.CentralServiceClient;
import uno.xifan.broid.distributed.redis.jedis.JedisCentralServiceClient;
import uno.xifan.broid.distributed.redis.lettuce.LettuceCentralServiceClient;

@Configuration
public class BroidSolonRedisAutoConfiguration {

    @Bean
    public CentralServiceClient centralServiceClient(@Inject("${broid.redis}") Props props) {
        String host = props.get("host", "localhost");
        int port = props.getInt("port", 6379);
        String password = props.get("password");
        int database = props.getInt("database", 0);
        String client = props.get("client", "jedis");

        switch (client) {
            case "jedis":
                // Jedis is loaded reflectively so it stays an optional dependency
                try {
                    Class<?> poolClass = Class.forName("redis.clients.jedis.JedisPool");
                    // The password becomes URI user-info with an empty user name, and a null
                    // password leaves it out; database 2 on localhost:6379 gives path /2.
                    Object pool = poolClass.getConstructor(URI.class).newInstance(new URI("redis", password == null ? null : ":" + password, host, port, "/" + database, null, null));
                    return (CentralServiceClient) JedisCentralServiceClient.class.getConstructor(poolClass).newInstance(pool);
                } catch (Exception e) {
                    // A missing Jedis class, a malformed URI or a constructor failure all end up
                    // here as one startup error.
                    throw new IllegalStateException("Failed to init JedisCentralServiceClient", e);
                }
            case "lettuce":
                // Only host and port are placed in this URI.
                RedisClient redisClient = RedisClient.create("redis://" + host + ":" + port);
                StatefulRedisConnection<String, String> conn = redisClient.connect();
                RedisCommands<String, String> cmd = conn.sync();
                return new LettuceCentralServiceClient(cmd);
            case "redisson":
                throw new UnsupportedOperationException("Redisson client requires manual configuration. Please inject a RedissonClient bean.");
            default:
                throw new IllegalArgumentException("Unsupported Redis client: " + client);
        }
    }
}
