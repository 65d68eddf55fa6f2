package com.example.examplemod;

public class Config
{
    // No configuration options are currently exposed.
}
