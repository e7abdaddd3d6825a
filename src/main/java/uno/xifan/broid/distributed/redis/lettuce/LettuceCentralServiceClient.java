/*
 * Wraps Lettuce's synchronous RedisCommands with String keys and values as a CentralServiceClient,
 * storing the given object and adding no behaviour of its own.
 */
package uno.xifan.broid.distributed.redis.lettuce;

import io.lettuce.core.api.sync.RedisCommands;

import uno.xifan.broid.distributed.api.CentralServiceClient;

public class LettuceCentralServiceClient implements CentralServiceClient {

    private final RedisCommands<String, String> commands;

    public LettuceCentralServiceClient(RedisCommands<String, String> commands) {
        this.commands = commands;
    }
}
