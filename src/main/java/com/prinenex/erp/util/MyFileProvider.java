package com.prinenex.erp.util;

import androidx.core.content.FileProvider;

//为外部应用提供文件权限
public class MyFileProvider extends FileProvider {
}
