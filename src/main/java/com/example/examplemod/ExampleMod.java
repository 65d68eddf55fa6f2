package com.example.examplemod;

import com.example.examplemod.network.ModNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Entrada do mod nos dois lados: registra os pacotes de rede no barramento do mod.
@Mod("pullsenoughitems")
public class ExampleMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("pullsenoughitems");

    public ExampleMod(IEventBus modEventBus) {
        modEventBus.addListener(ModNetworking::register);
    }
}
