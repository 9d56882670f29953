package com.weltario.school.moduleexam.entity.event

//提交试卷事件
class SubmitPaperEvent
