package com.prinenex.erp;

public final class R {
}
