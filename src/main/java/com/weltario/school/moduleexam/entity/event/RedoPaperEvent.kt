package com.weltario.school.moduleexam.entity.event

//重做试卷
class RedoPaperEvent
