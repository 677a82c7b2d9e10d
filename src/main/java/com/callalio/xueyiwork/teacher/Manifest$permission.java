package com.callalio.xueyiwork.teacher;
