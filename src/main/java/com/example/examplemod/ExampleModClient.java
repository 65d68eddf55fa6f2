package com.example.examplemod;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = "pullsenoughitems", dist = Dist.CLIENT)
public class ExampleModClient {
    public ExampleModClient() {
        ExampleMod.LOGGER.info("JEI Container Item Puller Client initialized!");
    }
}
